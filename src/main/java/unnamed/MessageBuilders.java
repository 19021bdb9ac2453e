package unnamed;

public final class MessageBuilders {


    public static StringBuilder create(int i, String str, int i2, String str2, int i3) {
        return new StringBuilder(i).append(str).append(i2).append(str2).append(i3);
    }
}
