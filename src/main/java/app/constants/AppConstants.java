package app.constants;

import android.content.Context;
import android.hardware.ConsumerIrManager;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keys, codes and shared lookups of the app, and the helpers that read the bundled remotes and
 * send their codes to the IR emitter.
 */
public final class AppConstants {
    public static final String appTag = "AC_REMOTE";
    public static final String privacyUrl = "https://example.com/ac-remote/privacy";
    public static final long VIBRATE_MS = 60L;

    /** True while the power test and the edit screen work on a brand's JSON remotes. */
    public static boolean useJsonRemotes = false;
    public static ConsumerIrManager irManager;

    // Intent keys: each value passes between two screens under one name.
    public static final String EXTRA_DEVICE = "EXTRA_DEVICE";
    public static final String EXTRA_POSITION_DATA = "EXTRA_POSITION_DATA";
    public static final String EXTRA_BRAND = "EXTRA_BRAND";
    public static final String brandExtraKey = "EXTRA_BRAND_NAME";
    public static final String EXTRA_EDIT = "EXTRA_EDIT";
    public static final String EDIT_TYPE_DEVICE = "device";
    public static final String EXTRA_DEVICE_NAME = "EXTRA_DEVICE_NAME";
    public static final String EXTRA_CONTROL_NAME = "EXTRA_CONTROL_NAME";
    public static final String EXTRA_NEW_NAME = "EXTRA_NEW_NAME";
    public static final int REQUEST_EDIT = 101;

    // useData of saved remotes: A rows come from ACLOCAL.db, B records from the JSON assets.
    public static final String REMOTE_TYPE_A = "A";
    public static final String REMOTE_TYPE_B = "B";
    /** Appended to the DH1-DH3 labels: such a brand's remotes are in ACLOCAL.db. */
    public static final String SPECIAL_SUFFIX = "#DB";

    public static final String colorOne = "#4FC3F7";
    public static final String colorTwo = "#81C784";
    public static final String colorThree = "#FFB74D";
    public static final String colorFour = "#E57373";

    // Lookups SplashTask fills for the ACLOCAL.db remotes (row names such as "C24F2").
    public static final String modeKey1 = "Cool";
    public static final String modeKey2 = "Heat";
    public static final String modeKey3 = "Dry";
    public static final String modeKey4 = "Fan";
    public static final String coolModeKey = modeKey1;
    public static final String heatModeKey = modeKey2;
    public static final String speedKey1 = "Low";
    public static final String speedKey2 = "Medium";
    public static final String speedKey3 = "High";
    public static final String speedKey4 = "Auto";
    public static ArrayList<String> modeKeys = new ArrayList<>();
    public static final HashMap<String, String> fanSpeedCodes = new HashMap<>();
    public static final HashMap<String, String> modeCodes = new HashMap<>();
    public static ArrayList<String> modeData = new ArrayList<>();

    // ACLOCAL.db power rows.
    public static final String POWER_ON = "PowerOn";
    public static final String POWER_OFF = "PowerOff";
    public static final String POWER_EXTRA = "Power";

    // Keys of the JSON remotes.
    public static final String POWER_ON_ALT = "Power On";
    public static final String POWER_OFF_ALT = "Power Off";
    public static final String KEY_POWER_ON = POWER_ON_ALT;
    public static final String KEY_POWER_OFF = POWER_OFF_ALT;
    public static final String defaultCodeKey = "Power";
    public static final String KEY_FREQUENCY = "frequency";
    public static final String KEY_PROTOCOL_A = "protocol_a";
    public static final String KEY_PROTOCOL_A_EXTRA = "protocol_a_extra";
    public static final String KEY_PROTOCOL_B = "protocol_b";
    public static final String KEY_MAX_TEMP = "max_temp";
    public static final String KEY_MIN_TEMP = "min_temp";
    public static final String CODE_HEAT_MODE = "Heat";
    public static final String CODE_COOL_MODE = "Cool";
    public static final String CODE_DRY_MODE = "Dry";
    public static final String CODE_FAN_MODE = "Fan";
    public static final String CODE_AUTO_MODE = "Auto";
    public static final String CODE_FAN_LOW = "Fan Low";
    public static final String CODE_FAN_MEDIUM = "Fan Medium";
    public static final String CODE_FAN_HIGH = "Fan High";
    public static final String CODE_FAN_AUTO = "Fan Auto";
    public static final String CODE_SWING_1 = "Swing 1";
    public static final String CODE_SWING_2 = "Swing 2";
    public static final String CODE_SWING_3 = "Swing 3";
    public static final String CODE_SWING_4 = "Swing 4";
    public static final String CODE_SWING_5 = "Swing 5";
    public static final String CODE_SWING_6 = "Swing 6";

    public static final int DEFAULT_FREQUENCY = 38000;
    public static final String REMOTES_DIR = "remotes/ac";

    /** The asset's text, or null when it cannot be read. */
    public static String readAsset(Context context, String path) {
        try (InputStream in = context.getAssets().open(path)) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            Log.e(appTag, "Cannot read asset " + path, e);
            return null;
        }
    }

    /** "9000, 4500,560" gives {9000, 4500, 560}. */
    public static int[] toPattern(String code) {
        return Arrays.stream(code.split(",")).map(String::trim).filter(s -> !s.isEmpty())
                .mapToInt(Integer::parseInt).toArray();
    }

    /** Sends a raw pattern at the remote's frequency, or 38 kHz when it names none. */
    public static void transmitCode(String code, JSONObject deviceJson) {
        int frequency = deviceJson != null ? deviceJson.optInt(KEY_FREQUENCY, DEFAULT_FREQUENCY) : DEFAULT_FREQUENCY;
        transmit(frequency, toPattern(code));
    }

    /** Sends a raw pattern at 38 kHz. */
    public static void transmitPattern(String pattern) {
        transmit(DEFAULT_FREQUENCY, toPattern(pattern));
    }

    public static void transmit(int frequency, int[] pattern) {
        if (irManager != null && irManager.hasIrEmitter()) {
            irManager.transmit(frequency, pattern);
        }
    }

    /** Remote number index of the brand's JSON asset: element index is {"index": {...}}. */
    public static JSONObject getRemoteConfig(Context context, int index, String brand) {
        try {
            String json = readAsset(context, REMOTES_DIR + "/" + brand.toLowerCase());
            return new JSONArray(json).getJSONObject(index).getJSONObject(String.valueOf(index));
        } catch (JSONException | NullPointerException e) {
            Log.e(appTag, "No remote " + index + " for " + brand, e);
            return new JSONObject();
        }
    }

    /** The brands that have a JSON asset, or null when the folder cannot be listed. */
    public static ArrayList<String> loadBrandNames(Context context) {
        try {
            return new ArrayList<>(Arrays.asList(context.getAssets().list(REMOTES_DIR)));
        } catch (IOException e) {
            return null;
        }
    }
}
