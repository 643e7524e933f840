package app.billing;

import com.rallevik.acremotecontrol.ac.universal.remote.model.ConfigApp;

import java.util.List;

public final class ConfigAppListType extends a6.a_2<List<ConfigApp>> {
}
