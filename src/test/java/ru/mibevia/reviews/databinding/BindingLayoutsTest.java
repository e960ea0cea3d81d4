/*
 * Inflates every layout that the generated DataBinderMapperImpl knows and checks each binding in
 * full. Its class name must follow the layout name, its root tag must be cleared, and every public
 * view or nested binding field must be non-null. The app's App starts during the test, so the host
 * setting is pointed at a free port with no server.
 */
package ru.mibevia.reviews.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ru.mibevia.reviews.DataBinderMapperImpl;
import ru.mibevia.reviews.R;
import ru.mibevia.reviews.auth.ui.StartedApp;

/** Every layout the app's mapper names inflates through DataBindingUtil into its binding, each view field set. */
@RunWith(RobolectricTestRunner.class)
public class BindingLayoutsTest {

  @BeforeClass
  public static void noServer() throws Exception {
    StartedApp.pointApiHostHere(); // the App's start calls the API: a free local port, nothing listening
  }

  @Test
  public void everyBindingLayoutInflatesWithItsViews() throws Exception {
    Context app = RuntimeEnvironment.getApplication(); // the app's own App, which sets up Fresco and Commons
    // Wrapped in the app theme so themed attributes resolve during inflation.
    LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(app, R.style.AppTheme));
    DataBinderMapperImpl mapper = new DataBinderMapperImpl();
    int count = 0;
    for (Field f : R.layout.class.getFields()) {
      String name = f.getName();
      int layoutId = f.getInt(null);
      // The mapper keys a layout as layout/<name>_0; only layouts whose key maps back to their own
      // id are checked, and all others are skipped.
      if (mapper.getLayoutId("layout/" + name + "_0") != layoutId) {
        continue;
      }
      // A parent is passed for layout params but not attached to.
      ViewDataBinding binding = DataBindingUtil.inflate(inflater, layoutId, new FrameLayout(app), false);
      assertNotNull(name, binding);
      StringBuilder cls = new StringBuilder();
      // Builds the generated class name from the layout name: item_review_footer becomes
      // ItemReviewFooterBindingImpl.
      for (String part : name.split("_")) {
        cls.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
      }
      assertEquals(name, cls + "BindingImpl", binding.getClass().getSimpleName());
      // Data binding marks a layout's root with a tag of that key form; the binding must have
      // cleared it during inflation.
      assertNull(name + " root tag", binding.getRoot().getTag());
      // The view fields are declared on the generated binding class the Impl extends, so the
      // superclass is scanned.
      for (Field view : binding.getClass().getSuperclass().getDeclaredFields()) {
        if (Modifier.isPublic(view.getModifiers()) && !Modifier.isStatic(view.getModifiers())
            && (View.class.isAssignableFrom(view.getType()) || ViewDataBinding.class.isAssignableFrom(view.getType()))) {
          assertNotNull(name + "." + view.getName(), view.get(binding));
        }
      }
      count++;
    }
    // The number of mapped layouts is pinned, so adding or removing a binding layout means
    // changing this value.
    assertEquals(103, count);
  }
}
