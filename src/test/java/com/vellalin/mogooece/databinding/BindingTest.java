/*
 * Checks the data-binding runtime against two of the app's layouts. In a one-way binding, a bean's
 * setter change must reach its TextView. In a two-way binding, text typed into an EditText must
 * land in the presenter's ObservableField, and a set() on another field must reach its EditText.
 */
package com.vellalin.mogooece.databinding;

import android.databinding.DataBindingUtil;
import android.os.Looper;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;

import com.vellalin.mogooece.R;
import com.vellalin.mogooece.bean.UserInfoBean;
import com.vellalin.mogooece.model.ChildBindPresenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BindingTest {

    /**
     * Inflating through the app theme lets the layouts' theme attributes resolve; one inflater
     * serves both tests.
     */
    private final LayoutInflater inflater = LayoutInflater.from(
            new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));

    @Test
    public void aBeansChangeReachesItsView() {
        FragmentMineBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_mine, null, false);
        // The root view carries its binding, so getBinding on it returns the very object that
        // inflate made.
        assertSame(binding, DataBindingUtil.getBinding(binding.getRoot()));
        UserInfoBean.UserInfo user = new UserInfoBean.UserInfo();
        user.setNickname("乐乐妈妈");
        binding.setUserInfo(user);
        binding.executePendingBindings();
        assertEquals("乐乐妈妈", binding.tvUserName.getText().toString());

        user.setNickname("豆豆爸爸");
        // A change after the first pass is not written at once: the field listener posts a rebind
        // to the main looper, so the view shows the new name only once that looper is idled.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("豆豆爸爸", binding.tvUserName.getText().toString());
    }

    @Test
    public void typedTextReachesTheTwoWayBoundField() {
        LayoutApplyForCameraBinding binding = LayoutApplyForCameraBinding.inflate(inflater);
        ChildBindPresenter presenter = new ChildBindPresenter(RuntimeEnvironment.getApplication(), null);
        binding.setApplyForCameraModel(presenter);
        binding.executePendingBindings();

        // setText on the bound EditText pushes the text into parentName without a looper pass.
        binding.edtParentName.setText("王芳");
        assertEquals("王芳", presenter.parentName.get());
        presenter.childName.set("乐乐");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("乐乐", binding.edtChildName.getText().toString());
    }
}
