package com.belrifen.antara.android.chemical_stocktaking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import antara.belrifen.com.base.EmpresasActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Before
    public void setUp() throws Exception {
        StandIn.start();
    }

    @Test
    public void launcherShowsLoginScreen() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertNotNull(main.findViewById(R.id.tfUsuario));
        assertNotNull(main.checkBoxRemeberPassword);
    }

    @Test
    public void rightPasswordOpensCompanies() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        StandIn.login(main, "ana", "ana123");
        Intent intent = StandIn.next(main);
        assertEquals(EmpresasActivity.class.getName(), intent.getComponent().getClassName());
    }
}
