/*
 * Stand-in for the app's backend (the HTTP API behind URLConstant), not the real service: a small
 * in-process server for tests and local runs. One API endpoint: /api/<name> maps to one of these.
 */
package standin.backend;

/**
 * Answers one API endpoint. Implementations read the request and the server's in-memory state and
 * return the envelope to send; they may throw, which the server answers with HTTP 500.
 */
@FunctionalInterface
public interface Endpoint {

    ApiResult handle(ApiRequest request) throws Exception;
}
