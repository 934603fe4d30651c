package com.solrenia.seach.activity.data;

/**
 * Result of an operation: either {@link Success} with data or {@link Error} with an exception.
 */
public class Result<T> {
    public Result() {
    }

    /**
     * A plain Result gives an empty string. A Success with null data or an Error with a null
     * exception throws NullPointerException here.
     */
    @Override
    public String toString() {
        if (this instanceof Result.Success) {
            Result.Success success = (Result.Success) this;
            return "Success[data=" + success.getData().toString() + "]";
        } else if (this instanceof Result.Error) {
            Result.Error error = (Result.Error) this;
            return "Error[exception=" + error.getException().toString() + "]";
        }
        return "";
    }

    // Subclass to represent a successful operation with a result of type T
    public final static class Success<T> extends Result {
        public T data;

        public Success(T data) {
            this.data = data;
        }

        public T getData() {
            return this.data;
        }
    }

    // Subclass to represent a failed operation with an exception
    public final static class Error extends Result {

        public Exception exception;

        public Error(Exception exception) {
            this.exception = exception;
        }

        public Exception getException() {
            return this.exception;
        }
    }
}
