/*
 * Generic contract for sources returning a full list, with a network-fetch flag.
 */
package co.altaria.education.data.repository;

import io.reactivex.Observable;

import java.util.List;

public interface Repository<T> {
	Observable<List<T>> getAll(boolean fetchFromNetwork);
}
