package hik.business.os.HikcentralMobile.retrieval.personsearch.authentication.contract;

/**
 * Groups the authentication contracts; Base declares no methods.
 */
public interface AuthContracts {

    interface Base {
    }

}
