/*
 * Inflates each listed layout through DataBindingUtil and checks every non-static View field on
 * the binding's class chain, up to but excluding ViewDataBinding. A view that a binding expects
 * but that is missing from the inflated layout fails with its layout.field name.
 */
package com.solrenia.seach;

import static org.junit.Assert.assertNotNull;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ContextThemeWrapper;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

@RunWith(RobolectricTestRunner.class)
public class BoundLayoutsTest {

    /** Each bound layout inflates through DataBinderMapperImpl into a binding whose views are all found. */
    @Test
    public void everyBoundLayoutInflatesWithItsViews() throws Exception {
        LayoutInflater inflater = LayoutInflater.from(
                new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme_NoActionBar));
        int[] layouts = {R.layout.activity_delete_df_result, R.layout.activity_delete_finish,
                R.layout.activity_doc_detail, R.layout.activity_free_three_day, R.layout.activity_main,
                R.layout.activity_media_restore, R.layout.activity_personal, R.layout.activity_purchase,
                R.layout.activity_purchase2, R.layout.activity_purchase3, R.layout.activity_recovering,
                R.layout.activity_restore, R.layout.activity_scan, R.layout.activity_setting,
                R.layout.activity_viewer, R.layout.dialog_media_preview, R.layout.fragment_album,
                R.layout.notify_push_act_layout};
        for (int layout : layouts) {
            String name = RuntimeEnvironment.getApplication().getResources().getResourceEntryName(layout);
            // No parent and no attach; a null binding means the layout is not known to the binding
            // mapper.
            ViewDataBinding binding = DataBindingUtil.inflate(inflater, layout, null, false);
            assertNotNull(name, binding);
            // Walks from the concrete binding class up through its superclasses, so fields
            // declared at every level are checked.
            for (Class<?> c = binding.getClass(); c != ViewDataBinding.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    if (View.class.isAssignableFrom(field.getType()) && !Modifier.isStatic(field.getModifiers())) {
                        // Binding view fields may not be public, so access is forced before
                        // reading.
                        field.setAccessible(true);
                        assertNotNull(name + "." + field.getName(), field.get(binding));
                    }
                }
            }
        }
    }
}
