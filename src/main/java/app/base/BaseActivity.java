/*
 * Base for the app's themed activities. onCreate sets the subclass's layout, creates the
 * preference store, binds views with ButterKnife and then calls initView; helper methods start
 * other activities.
 */
package app.base;

import android.content.Intent;
import android.os.Bundle;

import app.permission.ThemedActivity;
import app.storage.PreferenceStore;

import butterknife.ButterKnife;

public abstract class BaseActivity extends ThemedActivity {

    public PreferenceStore prefmanager;
    public abstract int getLayoutId();
    public abstract void initView(Bundle savedInstanceState);
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(getLayoutId());
        prefmanager = new PreferenceStore(this);

        // Binding must come after setContentView so ButterKnife finds the views, and before
        // initView so subclasses can use bound fields and prefmanager.
        bindViews();
        initView(savedInstanceState);
    }

    private void bindViews() {
        ButterKnife.bind(this);
    }

    public void openActivity(Class activity) {

        Intent openWith = new Intent(this, activity);
        startActivity(openWith);

    }
    public  void openIntent(Intent intent){
        startActivity(intent);
    }
    public void openTopActivity(Class activity) {
        Intent openWith = new Intent(this, activity);
        // CLEAR_TASK together with NEW_TASK empties the existing task, so the started activity
        // becomes its root and back does not return here.
        openWith.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(openWith);
    }

}
