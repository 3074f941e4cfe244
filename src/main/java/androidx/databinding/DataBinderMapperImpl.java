package androidx.databinding;

/**
 * The mapper DataBindingUtil loads by this name (the build tools normally generate it): the app's.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.talvivio.talvivio.kbdwry.DataBinderMapperImpl());
    }
}
