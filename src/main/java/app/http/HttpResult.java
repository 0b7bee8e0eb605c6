package app.http;

/**
 * The envelope that the material and chat servers answer with ({"code","msg","update","data"}).
 */
public class HttpResult<T> extends ApiResponse<T> {
}
