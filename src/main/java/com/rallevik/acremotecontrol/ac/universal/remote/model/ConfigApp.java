package com.rallevik.acremotecontrol.ac.universal.remote.model;

/**
 * One entry of the "config_app" list: a subscription sku and whether it starts with a free trial.
 */
public class ConfigApp {
    public String sku;
    public boolean trial;
}
