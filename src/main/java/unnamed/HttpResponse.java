package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class HttpResponse {
    /**
     * The status code from the response.
     */
    public final int statusCode;

    /**
     * Raw data from this response.
     */
    public final byte[] body;

    /**
     * HTTP headers.
     */
    @MayBeNull
    public final Map<String, String> headers;

    public final boolean fromCache;

	public final long elapsedMillis;

	/**
	 * A list of headers of the response.
	 */
	@MayBeNull
	public final List<HttpHeader> headerList;

	/**
     * @param statusCode   the status code from the response
     * @param body         Raw data from this response
     * @param headers      Response headers
     * @param fromCache    whether this was a cached response
     * @param elapsedMillis elapsed time
     */
    @Deprecated
    public HttpResponse( int statusCode, byte[] body, @MayBeNull Map<String, String> headers, boolean fromCache, long elapsedMillis ) {

        // The header list is built from the map here, so its order follows the map's iteration
        // order.
        this( statusCode, body, headers, toHeaderList( headers ), fromCache, elapsedMillis );
    }

    /**
     * Converts a map of headers to a list of headers.
     *
     * @param headers Response headers
     *
     * @return list of headers
     */
    @MayBeNull
    public static List<HttpHeader> toHeaderList( @MayBeNull Map<String, String> headers ) {

        // Null stays null and an empty map gives an immutable empty list, so callers can tell
        // missing headers from no headers.
        if ( headers == null ) {

            return null;
        }
        if ( headers.isEmpty() ) {

            return Collections.emptyList();
        }

        List<HttpHeader> httpHeaders = new ArrayList<>( headers.size() );

        for ( Map.Entry<String, String> entry : headers.entrySet() ) {

            httpHeaders.add( new HttpHeader( entry.getKey(), entry.getValue() ) );
        }
        return httpHeaders;
    }

    /**
     * @param headers list of headers from response
     *
     * @return map of header name: header value
     */
    @MayBeNull
    public static Map<String, String> toHeaderMap( @MayBeNull List<HttpHeader> headers ) {

        if ( headers == null ) {

            return null;
        }

        // Empty input returns an immutable empty map rather than a new TreeMap.
        if ( headers.isEmpty() ) {

            return Collections.emptyMap();
        }

        // Names are keyed ignoring case, so a later header with the same name in any case replaces
        // an earlier one: "Set-Cookie: a" followed by "set-cookie: b" leaves a single entry with
        // value "b".
        Map<String, String> mapHeaders = new TreeMap<>( String.CASE_INSENSITIVE_ORDER );

        for ( HttpHeader header : headers ) {

            mapHeaders.put( header.getName(), header.getValue() );
        }
        return mapHeaders;
    }

	/**
	 * Creates a new response with the given values.
	 *
	 * @param statusCode   the status code from the response
	 * @param body         raw data from this response
	 * @param fromCache    whether this was a cached response
	 * @param elapsedMillis elapsed time
	 * @param headerList   list of headers from the response
	 */
	public HttpResponse( int statusCode, byte[] body, boolean fromCache, long elapsedMillis, @MayBeNull List<HttpHeader> headerList ) {

		// The map is derived from the list, so for duplicate names the map keeps only the last
		// value while the list keeps them all.
		this( statusCode, body, toHeaderMap( headerList ), headerList, fromCache, elapsedMillis );
	}

    /**
     * @param statusCode the status code from the response
     * @param body       raw data from this response
     * @param headers    response headers
     * @param fromCache  whether this was a cached response
     */
    @Deprecated
    public HttpResponse( int statusCode, byte[] body, @MayBeNull Map<String, String> headers, boolean fromCache ) {

        // Elapsed time is recorded as 0.
        this( statusCode, body, headers, fromCache, 0 );
    }

    /**
     * Creates a new response with the given values.
     *
     * @param body raw data from this response
     */
    public HttpResponse( byte[] body ) {

        // Treated as a successful uncached response: status 200, zero elapsed time and an empty
        // header list, which also gives an empty header map.
        this( 200, body, false, 0, Collections.<HttpHeader>emptyList() );
    }

    /**
     * @param body    Raw data from this response
     * @param headers Response headers
     */
    @Deprecated
    public HttpResponse( byte[] body, @MayBeNull Map<String, String> headers ) {

        this( 200, body, headers, false, 0 );
    }

    /**
     * Creates a new response with the given values.
     *
     * @param body          raw data from this response
     * @param headers       response headers
     * @param headerList    list of headers from the response
     * @param elapsedMillis elapsed time
     * @param fromCache     whether this was a cached response
     * @param statusCode    the status code from the response
     */
    public HttpResponse( int statusCode,
                         byte[] body,
                         @MayBeNull Map<String, String> headers,
                         @MayBeNull List<HttpHeader> headerList,
                         boolean fromCache,
                         long elapsedMillis ) {

        this.statusCode = statusCode;
        this.body = body;
        // The map is stored as given, without a copy, while the list below is wrapped read-only.
        this.headers = headers;

        if ( headerList == null ) {

            this.headerList = null;
        } else {

            // The wrapper blocks changes through this field, but changes the caller makes to its
            // own list still show through.
            this.headerList = Collections.unmodifiableList( headerList );
        }
        this.fromCache = fromCache;
        this.elapsedMillis = elapsedMillis;
    }
}
