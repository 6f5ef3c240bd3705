/*
 * Reports the fixed platform target string "neoforge" to any caller asking which loader is
 * running.
 */
package architectury_inject_axislock_common_906161b5c9284db18adf245afa0ca1ec_7d6e72a6be0da142b48ccb70117411e6e394958888f57fa85d6e68ab8762744caxislockcommon140devjar;

public final class PlatformMethods {
    public static String getCurrentTarget() {
        return "neoforge";
    }
}
