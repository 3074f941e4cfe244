/*
 * Resolves data binding for this module's five layouts. getLayoutId turns a root view tag such as
 * "layout/dialog_waiting_0" into its R.layout id. getDataBinder goes from an R.layout id to a
 * small local constant, checks that the view's tag names the expected layout, and constructs the
 * matching binding class. collectDependencies adds the library mappers so their layouts are
 * resolved too. convertBrIdToString maps the two known BR ids back to variable names.
 */
package com.talvivio.talvivio.kbdwry;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.talvivio.talvivio.kbdwry.databinding.DialogCommonCloseBindingImpl;
import com.talvivio.talvivio.kbdwry.databinding.DialogConfirmDeleteBindingImpl;
import com.talvivio.talvivio.kbdwry.databinding.DialogGridViewBindingImpl;
import com.talvivio.talvivio.kbdwry.databinding.DialogWaitingBindingImpl;
import com.talvivio.talvivio.kbdwry.databinding.ItemFunctionChoiceBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import lxyybfq.com.ewoiun.R;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local constants start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 means
   * "not one of this module's layouts".
   */
  private static final int LAYOUT_DIALOGCOMMONCLOSE = 1;

  private static final int LAYOUT_DIALOGCONFIRMDELETE = 2;

  private static final int LAYOUT_DIALOGGRIDVIEW = 3;

  private static final int LAYOUT_DIALOGWAITING = 4;

  private static final int LAYOUT_ITEMFUNCTIONCHOICE = 5;

  /**
   * Maps each R.layout id to a local constant; the capacity of 5 matches the five entries.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(5);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_common_close, LAYOUT_DIALOGCOMMONCLOSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_confirm_delete, LAYOUT_DIALOGCONFIRMDELETE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_grid_view, LAYOUT_DIALOGGRIDVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_waiting, LAYOUT_DIALOGWAITING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_function_choice, LAYOUT_ITEMFUNCTIONCHOICE);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For an R.layout id from another module, the lookup yields 0, the branch is skipped and the
    // method returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // A known layout whose root view has no tag is treated as an error, not as "no binding".
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_DIALOGCOMMONCLOSE: {
          // Only the "_0" tag is accepted. A known layout carrying any other tag throws instead of
          // returning null.
          if ("layout/dialog_common_close_0".equals(tag)) {
            return new DialogCommonCloseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_common_close is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCONFIRMDELETE: {
          if ("layout/dialog_confirm_delete_0".equals(tag)) {
            return new DialogConfirmDeleteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_confirm_delete is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGGRIDVIEW: {
          if ("layout/dialog_grid_view_0".equals(tag)) {
            return new DialogGridViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_grid_view is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGWAITING: {
          if ("layout/dialog_waiting_0".equals(tag)) {
            return new DialogWaitingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_waiting is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFUNCTIONCHOICE: {
          if ("layout/item_function_choice_0".equals(tag)) {
            return new ItemFunctionChoiceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_function_choice is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  /**
   * Overload for layouts whose root is several views. The switch has no cases, so any call that
   * passes the tag check still returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Null or unknown tags give 0, matching the "no layout" value used in getDataBinder.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get gives null for any id other than 0 and 1.
    return InnerBrLookup.sKeys.get(localId);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Lists this module's dependencies, so a layout this mapper does not know can be resolved by
    // one of them.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    return result;
  }

  /**
   * BR id 0 is the catch-all "_all" entry and id 1 is the "data" variable.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "data");
    }
  }

  /**
   * A nested holder class, so the map is built only when getLayoutId first reads sKeys.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(5);

    static {
      sKeys.put("layout/dialog_common_close_0", R.layout.dialog_common_close);
      sKeys.put("layout/dialog_confirm_delete_0", R.layout.dialog_confirm_delete);
      sKeys.put("layout/dialog_grid_view_0", R.layout.dialog_grid_view);
      sKeys.put("layout/dialog_waiting_0", R.layout.dialog_waiting);
      sKeys.put("layout/item_function_choice_0", R.layout.item_function_choice);
    }
  }
}
