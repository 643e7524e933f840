/*
 * Gson type token that keeps the generic List<ConfigApp> type for deserializing into a typed list.
 */
package app.billing;

import com.google.gson.reflect.TypeToken;
import com.rallevik.acremotecontrol.ac.universal.remote.model.ConfigApp;

import java.util.List;

public final class ConfigAppListType extends TypeToken<List<ConfigApp>> {
}
