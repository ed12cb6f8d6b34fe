/*
 * Lets a screen read the stored job categories as LiveData and add new ones, passing both calls
 * unchanged to a CategoryRepository. That repository is made from the application when the
 * ViewModel is created, so a ViewModel that survives its owner's configuration change keeps using
 * the same one.
 */
package com.alrerix.alrerix.core.room.view_model;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.alrerix.alrerix.core.room.entity.CategoryEntity;
import com.alrerix.alrerix.core.room.repository.CategoryRepository;

import java.util.List;

public class CategoryViewModel extends AndroidViewModel {
    private CategoryRepository categoryRepository;

    public CategoryViewModel(@NonNull Application application) {
        super(application);
        categoryRepository = new CategoryRepository(application);
    }

    public LiveData<List<CategoryEntity>> getAllCategoryJobPost() {
        return categoryRepository.getAllCategoryJobPost();
    }

    public void insert(CategoryEntity categoryEntity) {
        categoryRepository.insertCategory(categoryEntity);
    }
}
