/*
 * Fixed set of test patches, each keeping the ordered labels that PatchResult matches a reading
 * against; a label's position becomes the result's value index, and the enum ordinal orders result
 * lists.
 */
package io.healthy.core.exam;

public enum Patch {
    LEU("Leucocytes", "Leu/µL", new String[]{"-", "±", "1+", "2+", "3+"}, new String[]{"NEG", "15", "70", "125", "500"}, new int[]{-1717873, -2113135, -3625844, -5800320, -7312260}),
    NIT("Nitrites", new String[]{"-", "+"}, new String[]{"NEG", "POS"}, new int[]{-599385, -11353}),
    BLO("Blood", "Ery/µL", new String[]{"-", "±", "1+", "2+", "3+"}, new String[]{"NEG", "10", "25", "80", "200"}, new int[]{-872668, -2576073, -5135808, -8551863, -10853561});

    public final String[] labels;
    private Patch(String name, String units, String[] labels, String[] values, int[] colorsValues)
    {
        this.labels = labels;
    }
    private Patch(String name, String[] labels, String[] values, int[] colorsValues)
    {
        this.labels = labels;
    }
}
