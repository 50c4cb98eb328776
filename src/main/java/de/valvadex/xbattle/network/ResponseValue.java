/*
 * Pairs a network result value with its ResponseStatus. The status starts as DEFAULT and the value
 * stays null until set.
 */
package de.valvadex.xbattle.network;

public class ResponseValue<T> {

	ResponseStatus status = new ResponseStatus();
	T value;

	public ResponseValue() {
		status.setStatus(ResponseStatus.Status.DEFAULT);
	}

	public void setStatus(ResponseStatus.Status status) {
		this.status.setStatus(status);
	}

	public ResponseStatus.Status getStatus() {
		return status.getStatus();
	}

	public void setValue(T value) {
		this.value = value;
	}

	public T getValue() {
		return this.value;
	}
}
