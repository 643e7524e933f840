// Stand-in for a device's IR emitter: a Robolectric shadow of android.hardware.ConsumerIrManager
// (Robolectric has none, so getSystemService(CONSUMER_IR_SERVICE) would be null). Test source root.
package shadows;

import android.content.Context;
import android.hardware.ConsumerIrManager;
import android.util.Log;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** An emulated IR emitter: it is always present, and each transmission is logged and kept. */
@Implements(ConsumerIrManager.class)
public class ShadowConsumerIrManager {
    /** One call to transmit(). */
    public static final class Transmission {
        public final int frequency;
        public final int[] pattern;

        Transmission(int frequency, int[] pattern) {
            this.frequency = frequency;
            this.pattern = pattern;
        }

        @Override
        public String toString() {
            return frequency + " " + Arrays.toString(pattern);
        }
    }

    /** Every transmission of this process, oldest first. */
    public static final List<Transmission> transmitted = Collections.synchronizedList(new ArrayList<Transmission>());

    public static void reset() {
        transmitted.clear();
    }

    // the real constructor looks up the "consumer_ir" system service, which Robolectric lacks
    @Implementation
    protected void __constructor__(Context context) {
    }

    @Implementation
    protected boolean hasIrEmitter() {
        return true;
    }

    @Implementation
    protected void transmit(int carrierFrequency, int[] pattern) {
        if (pattern == null) {
            throw new IllegalArgumentException("pattern must not be null");
        }
        Transmission t = new Transmission(carrierFrequency, pattern.clone());
        transmitted.add(t);
        String line = "IR transmit " + t;
        System.out.println(line);
        Log.i("ConsumerIr", line);
    }
}
