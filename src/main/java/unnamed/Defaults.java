package unnamed;

/** Values used where the device gives none. */
public class Defaults {

    /** The manifest's targetSdkVersion. */
    public static final int TARGET_SDK_VERSION = 34;
}
