package com.umeng.socialize.media;

/**
 * Stand-in for the outside share/analytics/update SDK (stubs/umeng), not the SDK itself:
 * what a share sends: link, text, title and image.
 */
public class ShareContent {
	String url;
	String text;
	String title;
	UMImage image;

	/** Link. */
	public void d(String url) {
		this.url = url;
	}

	/** Text. */
	public void a(String text) {
		this.text = text;
	}

	/** Title. */
	public void b(String title) {
		this.title = title;
	}

	public void a(UMImage image) {
		this.image = image;
	}
}
