/*
 * Base for fragments. onCreateView inflates the subclass's layout, binds it with ButterKnife,
 * creates the preference store and calls initView; onDestroyView releases the binding.
 */
package app.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.permission.PermissionFragment;
import app.storage.PreferenceStore;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public abstract class BaseFragment extends PermissionFragment {
    public Unbinder unbinder;
  public PreferenceStore prefs;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(getLayoutId(), container, false);

        unbinder = ButterKnife.bind(this, rootView);
      prefs = new PreferenceStore(getContext());
        // The view returned by initView is ignored; rootView is what the fragment shows.
        initView(rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder is set only in onCreateView, so this relies on that method having run.
        unbinder.unbind();
    }


    // Layout resource inflated in onCreateView
    public abstract int getLayoutId();


    public abstract View initView(View view);
}
