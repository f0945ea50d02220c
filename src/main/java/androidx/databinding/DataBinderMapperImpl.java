package androidx.databinding;

/**
 * The root mapper the data-binding compiler generates for the app: DataBindingUtil asks it for the
 * binding class of a layout, and it asks the base adapters' and the app package's mappers.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        addMapper(new com.ixvimex.photo.image.resize.cut.tools.DataBinderMapperImpl());
    }
}
