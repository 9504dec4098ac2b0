package androidx.databinding;

/**
 * The app-level mapper that DataBindingUtil creates by name; it merges the mapper of each module
 * that has data-binding layouts.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.dravitro.vision.detect.DataBinderMapperImpl());
  }
}
