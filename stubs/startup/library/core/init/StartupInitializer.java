// Stand-in for the startup SDK that TopMain initializes, which can't be had here: it does nothing.
package startup.library.core.init;

import android.content.Context;

public class StartupInitializer {

    public static void initialize(Context context) {
    }
}
