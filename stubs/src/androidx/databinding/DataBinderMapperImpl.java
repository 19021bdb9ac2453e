// Stand-in for the class the data-binding compiler generates in every app (there is no such
// compiler in this build): the merged mapper DataBindingUtil loads, holding the app's own mapper.
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new io.healthy.dip.DataBinderMapperImpl());
    }
}
