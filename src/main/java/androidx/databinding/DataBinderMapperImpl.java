/*
 * Adds the app module's generated mapper as the only direct entry of this merged mapper when the
 * constructor runs.
 */
package androidx.databinding;

/**
 * The merged mapper (normally generated) that DataBindingUtil instantiates by this name. It adds the
 * app's mapper, whose collectDependencies brings in the library mappers.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new ru.mibevia.reviews.DataBinderMapperImpl());
  }
}
