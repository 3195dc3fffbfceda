/*
 * Builds the add-share screen: a tab bar whose first tab offers search suggestions and a URL field
 * that open pages in an embedded WebView, a second tab with cloud-service rows that all open one
 * cloud dialog, a third tab, and an IPTV tab that starts a separate fragment. initViews fills the
 * suggestion list and creates the adapter, and initListeners then attaches click, focus and editor
 * handlers to it, so initViews has to run first. Loads started from a suggestion or the URL field
 * hide the first tab's content, show the web container and clear WebView history, so onKeyDown's
 * Back handling can step back through pages and then return to the suggestions. Because a tab that
 * gains focus clicks itself, moving focus alone switches tabs.
 */
package xyz.zenvevik.ui.main.cloud;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import helper.GridSpacingDecoration;
import helper.ViewUtils;

import databinding.AddShareBinding;

import java.util.ArrayList;
import java.util.List;

import org.drive_hunter.R;

import adapters.SuggestionAdapter;

import xyz.zenvevik.ui.CommonActivity;
import xyz.zenvevik.utils.AppUtils;
import xyz.zenvevik.view.base.BaseActivity;
import xyz.zenvevik.view.base.BaseViewModel;
import xyz.zenvevik.view.base.OnItemClickListener;
import xyz.zenvevik.view.DialogHelper;
import xyz.dortavo.utils.AppContextHolder;
import xyz.dortavo.utils.AppConfig;

public class AddShareActivity extends BaseActivity<BaseViewModel, AddShareBinding> {
    /**
     * Created in initViews over searchSuggestions and null until then, so initListeners relies on
     * initViews having run before it.
     */
    public SuggestionAdapter adapter;
    /**
     * Texts shown by the adapter; the click handler maps an adapter position straight back into
     * this list, so both must keep the same order.
     */
    public final List<String> searchSuggestions = new ArrayList<>();

    @Override
    public void initListeners() {
        super.initListeners();
        binding.backButton.setOnClickListener(this::closeActivity);
        // Each cloud row gets the same focus colouring and the same dialog on click through
        // bindTabLayout.
        bindTabLayout(binding.megaLayout, binding.megaTitle, binding.megaDesc);
        bindTabLayout(binding.googleDriveLayout, binding.googleDriveTitle, binding.googleDriveDesc);
        bindTabLayout(binding.dropboxLayout, binding.dropboxTitle, binding.dropboxDesc);
        bindTabLayout(binding.oneDriveLayout, binding.oneDriveTitle, binding.oneDriveDesc);
        bindTabLayout(binding.boxLayout, binding.boxTitle, binding.boxDesc);

        binding.firstTab.setOnClickListener(this::selectFirstTab);
        binding.secondTab.setOnClickListener(this::selectSecondTab);
        binding.thirdTab.setOnClickListener(this::selectThirdTab);
        binding.iptvTab.setOnClickListener(this::selectIptvTab);

        // A tab that gains focus calls performClick on itself, which runs its select method; focus
        // landing on the IPTV tab therefore starts the IPTV fragment.
        binding.firstTab.setOnFocusChangeListener(this::onFirstTabFocusChange);
        binding.secondTab.setOnFocusChangeListener(this::onSecondTabFocusChange);
        binding.thirdTab.setOnFocusChangeListener(this::onThirdTabFocusChange);
        binding.iptvTab.setOnFocusChangeListener(this::onIptvTabFocusChange);

        binding.urlGoButton.setOnClickListener(this::loadTypedUrl);
        binding.urlInput.setOnEditorActionListener(this::onUrlEditorAction);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                binding.firstTabContent.setVisibility(View.GONE);
                binding.webContainer.setVisibility(View.VISIBLE);
                String url = "https://www.google.com/search?q=" + searchSuggestions.get(position);
                // Mirroring the URL into the address bar lets the user edit and reload it from
                // inside the web container.
                binding.addressInput.setText(url);
                // Clearing the back/forward list before loading makes the new page the first
                // entry, so canGoBack is false there and Back returns to the suggestions instead
                // of pages from an earlier session.
                binding.webView.clearHistory();
                binding.webView.clearCache(true);
                binding.webView.clearFormData();
                binding.webView.loadUrl(url);
            }
        });
        binding.addressGoButton.setOnClickListener(this::loadSearchUrl);
        binding.addressInput.setOnEditorActionListener(this::onSearchEditorAction);
    }
    /**
     * Gives the first tab focus plus its selected, bold look at start-up; initViews posts it, so
     * it runs from the message queue after initViews returns.
     */
    private void focusFirstTab() {
        binding.firstTab.requestFocus();
        binding.firstTab.setSelected(true);
        binding.firstTab.setTypeface(null, Typeface.BOLD);
    }


    @Override
    public AddShareBinding createBinding() {
        return AddShareBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initViews() {
        AppUtils.setTintedImage(binding.shareIcon, R.drawable.local_share_no, R.color.main_color);
        // Added in the order 1, 4, 2, 5, 3, which is the order the adapter shows them; position 0
        // is add_internet_1.
        searchSuggestions.add(getString(R.string.add_internet_1));
        searchSuggestions.add(getString(R.string.add_internet_4));
        searchSuggestions.add(getString(R.string.add_internet_2));
        searchSuggestions.add(getString(R.string.add_internet_5));
        searchSuggestions.add(getString(R.string.add_internet_3));
        adapter = new SuggestionAdapter(searchSuggestions, this);
        // A span count of 2 with horizontal orientation gives two rows that fill column by column
        // and scroll sideways.
        StaggeredGridLayoutManager gaggeredGridLayoutManager = new StaggeredGridLayoutManager(2, LinearLayoutManager.HORIZONTAL);
        binding.suggestionList.setHasFixedSize(true);
        GridSpacingDecoration gridSpacingDecoration = new GridSpacingDecoration(2, 15, false);
        binding.suggestionList.addItemDecoration(gridSpacingDecoration);
        binding.suggestionList.setLayoutManager(gaggeredGridLayoutManager);
        binding.suggestionList.setAdapter(adapter);
        // Each title joins the localized add prefix with a fixed service name.
        binding.megaTitle.setText(getString(R.string.add) + " Mega");
        binding.googleDriveTitle.setText(getString(R.string.add) + " Google Drive");
        binding.dropboxTitle.setText(getString(R.string.add) + " Dropbox");
        binding.oneDriveTitle.setText(getString(R.string.add) + " OneDrive");
        binding.boxTitle.setText(getString(R.string.add) + " Box");

        binding.firstTab.post(this::focusFirstTab);
        setupWebView();
        // On TV the tabs, cloud rows and both go buttons get the shared focus style, and the back
        // button is made visible.
        if (AppConfig.getInstance().isTv) {
            ViewUtils.applyFocusStyle(binding.firstTab);
            ViewUtils.applyFocusStyle(binding.secondTab);
            ViewUtils.applyFocusStyle(binding.thirdTab);
            ViewUtils.applyFocusStyle(binding.iptvTab);
            ViewUtils.applyFocusStyle(binding.megaLayout);
            ViewUtils.applyFocusStyle(binding.googleDriveLayout);
            ViewUtils.applyFocusStyle(binding.dropboxLayout);
            ViewUtils.applyFocusStyle(binding.oneDriveLayout);
            ViewUtils.applyFocusStyle(binding.boxLayout);
            ViewUtils.applyFocusStyle(binding.urlGoButton);
            ViewUtils.applyFocusStyle(binding.addressGoButton);
            binding.backButton.setVisibility(View.VISIBLE);
            // A language string containing "ar" flips the back arrow horizontally for
            // right-to-left layouts.
            if (AppContextHolder.getInstance().getLanguage().contains("ar"))
                binding.backButton.setScaleX(-1);
        }
    }

    @Override
    public Class<BaseViewModel> getViewModelClass() {
        return BaseViewModel.class;
    }
    @SuppressLint("SetJavaScriptEnabled")
    public final void setupWebView() {
        binding.webView.getSettings().setJavaScriptEnabled(true);
        binding.webView.setBackgroundColor(Color.TRANSPARENT);

        binding.webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                // Progress 0 to 99 shows the bar at that value and 100 hides it; onPageStarted
                // resets it to 0 so a new load does not start at the previous page's value.
                if (progress < 100) {
                    binding.progressBar.setVisibility(View.VISIBLE);
                    binding.progressBar.setProgress(progress);
                } else {
                    binding.progressBar.setVisibility(View.GONE);
                }
            }
        });

        binding.webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // The bar is hidden here as well in case 100 was never reported; a javascript: URL
                // runs its snippet inside the finished page instead of navigating away.
                binding.progressBar.setVisibility(View.GONE);
                // Force a black page background
                view.loadUrl("javascript:(function(){document.body.style.backgroundColor='#000000';})()");
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                binding.progressBar.setVisibility(View.VISIBLE);
                binding.progressBar.setProgress(0);
            }
        });
    }
    private void closeActivity(View view) {
        finish();
    }

    /**
     * Empty input shows the hint message and refocuses the field; otherwise the typed text is
     * loaded unchanged, with no scheme added.
     */
    private void loadTypedUrl(View view) {
        if (binding.urlInput.getText().toString().isEmpty()) {
            ViewUtils.showMessage(this, getString(R.string.input_hint));
            binding.urlInput.requestFocus();
        } else {
            binding.firstTabContent.setVisibility(View.GONE);
            binding.webContainer.setVisibility(View.VISIBLE);
            String url = binding.urlInput.getText().toString();
            binding.addressInput.setText(url);
            binding.webView.clearHistory();
            binding.webView.clearCache(true);
            binding.webView.clearFormData();
            binding.webView.loadUrl(url);
        }
    }

    public final boolean onUrlEditorAction(android.widget.TextView v, int actionId, android.view.KeyEvent event) {
        // 3 is EditorInfo.IME_ACTION_SEARCH; that action is consumed whether or not a page loads,
        // while any other action returns false so default handling runs.
        if (actionId == 3) {
            if (binding.urlInput.getText().toString().isEmpty()) {
                ViewUtils.showMessage(this, getString(R.string.input_hint));
                binding.urlInput.requestFocus();
                return true;
            } else {
                binding.firstTabContent.setVisibility(View.GONE);
                binding.webContainer.setVisibility(View.VISIBLE);
                String url = binding.urlInput.getText().toString();
                binding.addressInput.setText(url);
                binding.webView.clearHistory();
                binding.webView.clearCache(true);
                binding.webView.clearFormData();
                binding.webView.loadUrl(url);
                return true;
            }
        }
        return false;
    }

    /**
     * Reloads from the address bar; the web container is already visible here, so only the WebView
     * is cleared and loaded.
     */
    private void loadSearchUrl(View view) {
        if (binding.addressInput.getText().toString().isEmpty()) {
            ViewUtils.showMessage(this, getString(R.string.input_hint));
            binding.addressInput.requestFocus();
        } else {
            binding.webView.clearHistory();
            binding.webView.clearCache(true);
            binding.webView.clearFormData();
            binding.webView.loadUrl(binding.addressInput.getText().toString());
        }
    }

    public final boolean onSearchEditorAction(android.widget.TextView v, int actionId, android.view.KeyEvent event) {
        // Same search-action check as onUrlEditorAction, but this path loads the address-bar text
        // without clearing history, so Back can step to the page shown before.
        if (actionId == 3) {
            if (binding.addressInput.getText().toString().isEmpty()) {
                ViewUtils.showMessage(this, getString(R.string.input_hint));
                binding.addressInput.requestFocus();
                return true;
            } else {
                binding.webView.loadUrl(binding.addressInput.getText().toString());
                return true;
            }
        }
        return false;
    }

    /**
     * Tab selection keeps exactly one tab bold and selected; the first tab shows its content and
     * hides the second and third, leaving the web container's visibility unchanged.
     */
    private void selectFirstTab(View view) {
        binding.firstTab.setTypeface(null, Typeface.BOLD);
        binding.secondTab.setTypeface(null, Typeface.NORMAL);
        binding.thirdTab.setTypeface(null, Typeface.NORMAL);
        binding.iptvTab.setTypeface(null, Typeface.NORMAL);
        binding.firstTab.setSelected(true);
        binding.secondTab.setSelected(false);
        binding.thirdTab.setSelected(false);
        binding.iptvTab.setSelected(false);
        binding.firstTabContent.setVisibility(View.VISIBLE);
        binding.secondTabContent.setVisibility(View.GONE);
        binding.thirdTabContent.setVisibility(View.GONE);
    }

    private void selectSecondTab(View view) {
        binding.secondTab.setTypeface(null, Typeface.BOLD);
        binding.firstTab.setTypeface(null, Typeface.NORMAL);
        binding.thirdTab.setTypeface(null, Typeface.NORMAL);
        binding.iptvTab.setTypeface(null, Typeface.NORMAL);
        binding.firstTab.setSelected(false);
        binding.secondTab.setSelected(true);
        binding.thirdTab.setSelected(false);
        binding.iptvTab.setSelected(false);
        binding.firstTabContent.setVisibility(View.GONE);
        // Hiding the web container here means a later return to the first tab shows the
        // suggestions, not a page loaded earlier.
        binding.webContainer.setVisibility(View.GONE);
        binding.secondTabContent.setVisibility(View.VISIBLE);
        binding.thirdTabContent.setVisibility(View.GONE);
    }

    private void selectThirdTab(View view) {
        binding.thirdTab.setTypeface(null, Typeface.BOLD);
        binding.firstTab.setTypeface(null, Typeface.NORMAL);
        binding.secondTab.setTypeface(null, Typeface.NORMAL);
        binding.iptvTab.setTypeface(null, Typeface.NORMAL);
        binding.firstTab.setSelected(false);
        binding.secondTab.setSelected(false);
        binding.thirdTab.setSelected(true);
        binding.iptvTab.setSelected(false);
        binding.thirdTabContent.setVisibility(View.VISIBLE);
        binding.firstTabContent.setVisibility(View.GONE);
        binding.webContainer.setVisibility(View.GONE);
        binding.secondTabContent.setVisibility(View.GONE);
    }

    /**
     * Marks the IPTV tab selected and starts the IPTV fragment through CommonActivity; no content
     * pane changes visibility.
     */
    private void selectIptvTab(View view) {
        binding.iptvTab.setTypeface(null, Typeface.BOLD);
        binding.firstTab.setTypeface(null, Typeface.NORMAL);
        binding.secondTab.setTypeface(null, Typeface.NORMAL);
        binding.thirdTab.setTypeface(null, Typeface.NORMAL);
        binding.firstTab.setSelected(false);
        binding.secondTab.setSelected(false);
        binding.thirdTab.setSelected(false);
        binding.iptvTab.setSelected(true);
        CommonActivity.startFragment(this, "fragment_iptv");
    }

    /**
     * On gaining focus the tab turns bold and clicks itself, running selectFirstTab; on losing
     * focus it stays bold only while it is still the selected tab.
     */
    public final void onFirstTabFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            binding.firstTab.setTypeface(null, Typeface.BOLD);
            binding.firstTab.performClick();
        } else {
            binding.firstTab.setTypeface(null, binding.firstTab.isSelected() ? Typeface.BOLD : Typeface.NORMAL);
        }
    }

    public final void onSecondTabFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            binding.secondTab.setTypeface(null, Typeface.BOLD);
            binding.secondTab.performClick();
        } else {
            binding.secondTab.setTypeface(null, binding.secondTab.isSelected() ? Typeface.BOLD : Typeface.NORMAL);
        }
    }

    public final void onThirdTabFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            binding.thirdTab.setTypeface(null, Typeface.BOLD);
            binding.thirdTab.performClick();
        } else {
            binding.thirdTab.setTypeface(null, binding.thirdTab.isSelected() ? Typeface.BOLD : Typeface.NORMAL);
        }
    }

    /**
     * Gaining focus here reaches selectIptvTab through performClick, so focus alone launches the
     * IPTV fragment.
     */
    public final void onIptvTabFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            binding.iptvTab.setTypeface(null, Typeface.BOLD);
            binding.iptvTab.performClick();
        } else {
            binding.iptvTab.setTypeface(null, binding.iptvTab.isSelected() ? Typeface.BOLD : Typeface.NORMAL);
        }
    }

    /**
     * Focused rows use main_text for both title and description; unfocused rows use white titles
     * and b1 descriptions.
     */
    public final void updateTabColors(TextView title, TextView desc, View divider, boolean isFocused) {
        title.setTextColor(ContextCompat.getColor(this, isFocused ? R.color.main_text : R.color.white));
        desc.setTextColor(ContextCompat.getColor(this, isFocused ? R.color.main_text : R.color.b1));
    }

    public final void bindTabLayout(LinearLayout layout, TextView title, TextView desc) {
        layout.setOnFocusChangeListener((v, hasFocus) -> updateTabColors(title, desc, v, hasFocus));
        // Every row opens the same cloud dialog; which row was clicked is not passed on.
        layout.setOnClickListener(this::onCloudLayoutClick);
    }

    public final void onCloudLayoutClick(View v) {
        DialogHelper.showCloudDialog(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Check if we are currently in WebView mode and the Back key is pressed
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN && binding.webContainer.getVisibility() == View.VISIBLE) {
            // History pages are stepped back one at a time; since the suggestion and URL-field
            // loads clear history, their first page has none and the next Back leaves web mode.
            if (binding.webView.canGoBack()) {
                binding.webView.goBack();
            } else {
                // If no history left, return to the suggestions view
                binding.webContainer.setVisibility(View.GONE);
                binding.firstTabContent.setVisibility(View.VISIBLE);
                // Stop the current page and clear history
                binding.webView.clearHistory();
                binding.webView.clearCache(true);
                binding.webView.clearFormData();
                // Loading about:blank replaces the page the hidden WebView still holds, so it is
                // not shown again when the container next opens.
                binding.webView.loadUrl("about:blank");
            }
            // Consuming the key keeps Back from reaching the base handling, which could close the
            // activity.
            return true; // Important: Tell the system we handled the key
        }
        // Back outside web mode and every other key go to the base handling.
        return super.onKeyDown(keyCode, event);
    }
}
