package unnamed

/** What a RangedResultView shows: a result on its range, with optional information. Strings are names of string resources. */
class RangedResult(
    @JvmField val title: String,
    @JvmField val subtitle: String?,
    @JvmField val items: List<Item>,
    @JvmField val info: Info?,
    @JvmField var visible: Boolean,
) {
    /** One step of the range; color is a colour resource. */
    class Item(@JvmField val title: String, @JvmField val subtitle: String?, @JvmField val color: Int, @JvmField val selected: Boolean)

    class Info(@JvmField val text: String, @JvmField val showLabel: String, @JvmField val hideLabel: String)
}

/** The look of a RangedResultView; every Int is a resource id (dimension, colour or font). */
class ResultStyle(
    @JvmField val titleSize: Int,
    @JvmField val titleColor: Int,
    @JvmField val subtitleSize: Int,
    @JvmField val subtitleColor: Int,
    @JvmField val buttonSize: Int,
    @JvmField val buttonColor: Int,
    @JvmField val infoSize: Int,
    @JvmField val infoColor: Int,
    @JvmField val fontFamily: Int,
    @JvmField val fontStyle: Int,
    @JvmField val margin: Int,
)
