/*
 * Holds two prebuilt j01.a key sets: one with one key, one with four keys.
 */
package unnamed;

public class JsonFieldOptions {

    public static j01.a singleKeyOptions = j01.a.a("a");
    public static j01.a multiKeyOptions = j01.a.a("fc", "sc", "sw", "t");

}
