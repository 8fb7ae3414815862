package com.lornelin;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The binding classes S–Z and those of com.lornelin.databinding: each of their layouts inflates and binds through DataBindingUtil. */
@RunWith(RobolectricTestRunner.class)
public class BindingsSZTest {
    @Test
    public void layoutsInflateAndBind() throws Exception {
        BindingsCheck.check(type -> type.getPackage().getName().equals("com.lornelin.databinding")
                || type.getSimpleName().charAt(0) >= 'S');
    }
}
