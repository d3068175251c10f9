/*
 * Shows one news item from string extras set by whoever starts it: each text extra goes to its own
 * view, and the HTML content is rendered as styled text. The featured image and the article link
 * are hidden when their extra is missing or empty. The link row opens the link in whatever app
 * handles a view intent, and the toolbar's up arrow acts as back.
 */
package co.altaria.education.ui.news;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.text.HtmlCompat;

import com.bumptech.glide.Glide;

import co.altaria.education.R;
import co.altaria.education.ui.base.BaseActivity;
import dagger.android.AndroidInjection;

/**
 * One news item, from the extras its opener puts: title, date, content (HTML), featured image,
 * author and the link to the whole article.
 */
public class NewsDetailActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection comes before super.onCreate so injected fields are set before the base class
        // or any restored fragment uses them.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_detail);
        setSupportActionBar(findViewById(R.id.toolbar));
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(R.string.news);
        }

        Intent intent = getIntent();
        ((TextView) findViewById(R.id.text_view_title))
                .setText(intent.getStringExtra("EXTRA_NEWS_ITEM_TITLE"));
        ((TextView) findViewById(R.id.text_view_date))
                .setText(intent.getStringExtra("EXTRA_NEWS_ITEM_DATE"));
        ((TextView) findViewById(R.id.text_view_author))
                .setText(intent.getStringExtra("EXTRA_NEWS_ITEM_AUTHOR_NAME"));
        // A missing content extra becomes empty text rather than being passed to the HTML parser;
        // legacy mode separates block elements such as paragraphs by blank lines.
        String content = intent.getStringExtra("EXTRA_NEWS_ITEM_CONTENT");
        ((TextView) findViewById(R.id.text_view_content)).setText(content == null ? ""
                : HtmlCompat.fromHtml(content, HtmlCompat.FROM_HTML_MODE_LEGACY));

        ImageView featuredImageView = findViewById(R.id.image_view_featured);
        String featuredImage = intent.getStringExtra("EXTRA_NEWS_ITEM_FEATURED_IMAGE");
        // TextUtils.isEmpty covers both a missing extra (null) and an empty one, so neither
        // reaches Glide.
        if (TextUtils.isEmpty(featuredImage)) {
            featuredImageView.setVisibility(View.GONE);
        } else {
            Glide.with(this).load(featuredImage).into(featuredImageView);
        }

        TextView linkTextView = findViewById(R.id.text_view_link);
        String link = intent.getStringExtra("EXTRA_NEWS_ITEM_LINK");
        // Same rule as the image: with no link, the row is removed from the layout.
        if (TextUtils.isEmpty(link)) {
            linkTextView.setVisibility(View.GONE);
        } else {
            linkTextView.setText(link);
            linkTextView.setOnClickListener(v ->
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link))));
        }
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
