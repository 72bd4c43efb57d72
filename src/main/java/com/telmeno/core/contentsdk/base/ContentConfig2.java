/*
 * Immutable settings pairing a ContentRequest callback with an enabled flag, built only through
 * Builder: call builder(), chain the setters, then build().
 */
package com.telmeno.core.contentsdk.base;

public final class ContentConfig2 {
	private ContentRequest callback;
	private boolean enabled;

	public ContentRequest getCallback() {
		return callback;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public static Builder builder() {
		return new Builder();
	}

	public static class Builder {
		private ContentRequest callback;
		private boolean enabled;

		private Builder() {
		}

		public Builder setCallback(ContentRequest callback) {
			this.callback = callback;
			return this;
		}

		public Builder setEnabled(boolean enabled) {
			this.enabled = enabled;
			return this;
		}

		/**
		 * Each call copies the builder's current values into a new instance, so later setter calls
		 * on the same builder leave configs already built unchanged.
		 */
		public ContentConfig2 build() {
			ContentConfig2 config = new ContentConfig2();
			config.callback = callback;
			config.enabled = enabled;
			return config;
		}
	}

	private ContentConfig2() {
	}
}
