/*
 * A single eagerly created shared instance, with no other fields or methods.
 */
package temp.bc;

public final class FileSizeUtil {
    public static final FileSizeUtil instance = new FileSizeUtil();
}
