package hik.business.hi.portal.delegate;

/**
 * Empty abstract base class for requests.
 */
public abstract class BaseRequest {

    public BaseRequest() {

    }
}
