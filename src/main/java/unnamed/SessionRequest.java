package unnamed;

public class SessionRequest extends BaseModel{
    public SessionRequest(HttpResponse response) {
        super(response);
    }

    /**
     * Builds the model without reading any response.
     */
    public SessionRequest() {

    }
}
