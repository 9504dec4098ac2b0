/*
 * Provides a static method whose body is empty, so calling it has no effect.
 */
package temp.reflect;

public class NoOpHelper {
    public static void doNothing() {
    }
}
