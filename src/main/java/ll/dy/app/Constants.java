/*
 * Holds the server root for every request; the field is not final, and AppTest reassigns it.
 */
package ll.dy.app;

public class Constants {
    //接口地址，默认是 stubs/api_server.py
    public static String BASE_URL = "http://127.0.0.1:18080";
}
