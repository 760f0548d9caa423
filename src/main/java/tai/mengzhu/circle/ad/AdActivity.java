/*
 * Base for screens that sets the layout, keeps itself as mContext and then hands over to the
 * subclass's initView, with helpers for one reusable blocking loading dialog, short toasts and
 * filling two banner ad slots.
 */
package tai.mengzhu.circle.ad;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import adservice.BannerAds;

/**
 * Base of the screens: sets the content view from getLayoutId, then calls initView. Gives a
 * loading dialog, toasts and the banner ads.
 */
public abstract class AdActivity extends AppCompatActivity {
    protected Context mContext;
    private ProgressDialog loading;

    protected abstract int getLayoutId();

    protected abstract void initView();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before initView runs, so the views initView looks up already exist.
        setContentView(getLayoutId());
        mContext = this;
        initView();
    }

    protected void showLoading(String text) {
        // One dialog is created lazily and reused; later calls only change its message.
        if (loading == null) {
            loading = new ProgressDialog(this);
            // Not cancelable, so back or an outside tap does not close it; only hideLoading does.
            loading.setCancelable(false);
        }
        loading.setMessage(text);
        loading.show();
    }

    protected void hideLoading() {
        // Does nothing if showLoading was never called.
        if (loading != null) {
            loading.dismiss();
        }
    }

    protected void showToast(View view, String text) {
        Toast.makeText(view.getContext(), text, Toast.LENGTH_SHORT).show();
    }

    protected void loadBannerAd(ViewGroup container, ViewGroup container2) {
        BannerAds.load(container);
        BannerAds.load(container2);
    }
}
