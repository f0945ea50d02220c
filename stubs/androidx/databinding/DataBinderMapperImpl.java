// Stands for the root mapper the data-binding compiler (androidx.databinding) generates for the app:
// DataBindingUtil asks it for the binding class of a layout; it hands the lookup to the app
// package's mapper, loaded by name.
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        addMapper("com.ixvimex.photo.image.resize.cut.tools.DataBinderMapperImpl");
    }
}
