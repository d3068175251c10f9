/*
 * Declares one Retrofit GET that fetches categories as a Single parsed into CategoryResponseDTO.
 */
package co.altaria.education.data.remote;

import co.altaria.education.data.remote.model.CategoryResponseDTO;

import io.reactivex.Single;

import retrofit2.http.GET;

public interface CategoryApi {

    String CATEGORIES = "/insyte/categories";

    @GET(CATEGORIES)
    Single<CategoryResponseDTO> fetchCategories();
}
