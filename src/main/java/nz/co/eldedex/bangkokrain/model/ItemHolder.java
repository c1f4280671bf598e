package nz.co.eldedex.bangkokrain.model;

import nz.co.eldedex.bangkokrain.RainForecast;

/**
 * Event carrying a finished rain forecast.
 */
public class ItemHolder {
	private final RainForecast item;

	public ItemHolder(RainForecast item) {
		this.item = item;
	}

	public RainForecast getItem() {
		return item;
	}
}
