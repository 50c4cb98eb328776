/*
 * Carries the outcome of a network response as an enum value, starting at DEFAULT.
 */
package de.valvadex.xbattle.network;

public class ResponseStatus {
    public enum Status {
        DEFAULT,
        OK,
        NOT_OK,
        TO_MANY_REQUESTS,
        VALIDATE_ERROR
    }
    Status status = Status.DEFAULT;

    ResponseStatus() {}

    void setStatus(Status status) {
        this.status = status;
    }

    Status getStatus() {
        return status;
    }
}
