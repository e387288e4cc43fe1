package androidx.databinding;

/**
 * The root mapper that DataBindingUtil instantiates; it holds the app's mapper, which collects the
 * libraries' mappers.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new dk.solribex.popsikrelle.DataBinderMapperImpl());
  }
}
