package androidx.databinding;

/**
 * The mapper that DataBindingUtil loads by this name: the app's own, which brings the libraries'.
 * The data binding compiler writes this class; there is none here, so it is written by hand.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.bosch.indegoconnect.DataBinderMapperImpl());
    }
}
