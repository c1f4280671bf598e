package nz.co.eldedex.bangkokrain.model;

/**
 * Event carrying a status text.
 */
public class TextHolder {
	private final String text;

	public TextHolder(String text) {
		this.text = text;
	}

	public String getText() {
		return text;
	}
}
