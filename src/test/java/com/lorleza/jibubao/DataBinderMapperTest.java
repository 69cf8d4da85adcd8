/*
 * Checks the data-binding mapper: inflating a tagged layout yields its generated binding, whose
 * view fields are the same objects found by id under the root, with the binding stored as the
 * root's tag. Each of the app's other fragment layouts also gives a non-null binding. A view whose
 * tag names a different layout makes the mapper throw, naming the requested layout, and a platform
 * layout with no binding tag gives null.
 */
package com.lorleza.jibubao;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lorleza.blindbox.databinding.FragmentBlindboxBinding;
import com.lorleza.jibubao.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DataBinderMapperTest {
    private final LayoutInflater inflater = LayoutInflater.from(RuntimeEnvironment.getApplication());

    @Test
    public void taggedLayoutBecomesItsBindingWithViewsMappedById() {
        // A null parent and attach set to false return a detached root, so the binding's views are
        // looked up from that root alone.
        FragmentBlindboxBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_blindbox, null, false);
        View root = binding.getRoot();
        assertSame(root.findViewById(R.id.cdv), binding.countDownView);
        assertSame(root.findViewById(R.id.rv_blind_box), binding.blindBoxList);
        assertSame(root.findViewById(R.id.tv_rmb), binding.rmbText);
        assertSame(binding, root.getTag());

        int[] others = {R.layout.fragment_cm_game, R.layout.fragment_custom_game, R.layout.fragment_drink_water,
                R.layout.fragment_personal, R.layout.fragment_personal_market, R.layout.fragment_home,
                R.layout.fragment_home_market1};
        for (int layout : others) {
            ViewDataBinding other = DataBindingUtil.inflate(inflater, layout, null, false);
            // The failure message is the layout's resource name, so a missing binding names its
            // layout.
            assertNotNull(RuntimeEnvironment.getApplication().getResources().getResourceName(layout), other);
        }
    }

    @Test
    public void wrongTagThrowsAndUnknownLayoutGivesNull() {
        View view = new RelativeLayout(RuntimeEnvironment.getApplication());
        // The tag names the home layout while the personal layout is requested, a mismatch the
        // mapper rejects.
        view.setTag("layout/fragment_home_0");
        try {
            new DataBinderMapperImpl().getDataBinder(null, view, R.layout.fragment_personal);
            throw new AssertionError("wrong tag accepted");
        } catch (IllegalArgumentException expected) {
            assertTrue(expected.getMessage().contains("fragment_personal"));
        }

        // The platform list-item layout carries no binding tag, so DataBindingUtil returns null
        // instead of throwing.
        assertNull(DataBindingUtil.inflate(inflater, android.R.layout.simple_list_item_1, null, false));
    }
}
