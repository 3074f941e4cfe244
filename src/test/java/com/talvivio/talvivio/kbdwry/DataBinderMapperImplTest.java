/*
 * Checks that the data-binding mapper turns each dialog and item layout into its own binding
 * class, and that its lookups by tag, layout name and variable id refuse or return nothing for
 * inputs it doesn't know. The first test goes through DataBindingUtil, and the second calls the
 * mapper directly on a bare View.
 */
package com.talvivio.talvivio.kbdwry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talvivio.talvivio.kbdwry.databinding.DataLayoutBinding;
import com.talvivio.talvivio.kbdwry.databinding.DialogCommonCloseBindingImpl;
import com.talvivio.talvivio.kbdwry.databinding.DialogConfirmDeleteBindingImpl;
import com.talvivio.talvivio.kbdwry.databinding.DialogGridViewBindingImpl;
import com.talvivio.talvivio.kbdwry.databinding.DialogWaitingBindingImpl;
import com.talvivio.talvivio.kbdwry.databinding.ItemFunctionChoiceBindingImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import lxyybfq.com.ewoiun.R;

@RunWith(RobolectricTestRunner.class)
public class DataBinderMapperImplTest {
    /**
     * Built from the Robolectric application for each test instance; inflation passes a null
     * parent with attach false, so each root stands alone.
     */
    private final LayoutInflater inflater = LayoutInflater.from(RuntimeEnvironment.getApplication());

    @Test
    public void eachLayoutInflatesToItsBindingWithTheDataVariable() {
        // layouts and types are parallel arrays: the binding class at index i must belong to the
        // layout at index i, so a new layout needs its class added at the same place.
        int[] layouts = {R.layout.dialog_common_close, R.layout.dialog_confirm_delete, R.layout.dialog_grid_view,
                R.layout.dialog_waiting, R.layout.item_function_choice};
        Class<?>[] types = {DialogCommonCloseBindingImpl.class, DialogConfirmDeleteBindingImpl.class,
                DialogGridViewBindingImpl.class, DialogWaitingBindingImpl.class, ItemFunctionChoiceBindingImpl.class};
        for (int i = 0; i < layouts.length; i++) {
            ViewDataBinding binding = DataBindingUtil.inflate(inflater, layouts[i], null, false);
            assertEquals(types[i], binding.getClass());
            // Variable id 1 is the one the mapper names "data" (see convertBrIdToString below), so
            // setVariable must accept it and getData on the shared DataLayoutBinding type must
            // read it back.
            assertTrue(binding.setVariable(1, "x"));
            assertEquals("x", ((DataLayoutBinding) binding).getData());
            // The root view carries its binding, so looking the binding up from the root returns
            // the same object.
            assertEquals(binding, DataBindingUtil.getBinding(binding.getRoot()));
        }
    }

    @Test
    public void tagsAndBrIdsAreChecked() {
        DataBinderMapperImpl mapper = new DataBinderMapperImpl();
        View view = new View(RuntimeEnvironment.getApplication());
        // An untagged view makes getDataBinder throw; once the view is tagged with another
        // layout's name, the mismatch with the requested layout throws IllegalArgumentException
        // instead.
        assertThrows(RuntimeException.class, () -> mapper.getDataBinder(null, view, R.layout.dialog_waiting));
        view.setTag("layout/dialog_grid_view_0");
        assertThrows(IllegalArgumentException.class, () -> mapper.getDataBinder(null, view, R.layout.dialog_waiting));
        // A layout outside the mapped set gives null even though the view carries a tag.
        assertNull(mapper.getDataBinder(null, view, R.layout.empty_view));

        assertEquals(R.layout.dialog_waiting, mapper.getLayoutId("layout/dialog_waiting_0"));
        // Unknown tags and null both map to 0 rather than throwing.
        assertEquals(0, mapper.getLayoutId("layout/unknown_0"));
        assertEquals(0, mapper.getLayoutId(null));
        assertEquals("data", mapper.convertBrIdToString(1));
        assertNull(mapper.convertBrIdToString(2));
    }
}
