/*
 * Lets a screen add a certificate or change one by id, passing each call unchanged to a
 * CertificateRepository made once from the application. update takes every field as a separate
 * string, the last-modified stamp included, so the caller must supply that timestamp itself.
 */
package com.alrerix.alrerix.core.room.view_model;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import com.alrerix.alrerix.core.room.entity.CertificateEntity;
import com.alrerix.alrerix.core.room.repository.CertificateRepository;

public class CertificateViewModel extends AndroidViewModel {
    private CertificateRepository certificateRepository;

    public CertificateViewModel(@NonNull Application application) {
        super(application);
        certificateRepository = new CertificateRepository(application);
    }

    public void insert(CertificateEntity certificateEntity) {
        certificateRepository.insertCertificate(certificateEntity);
    }

    public void update(String id, String title, String issuedBy, String issuedDate, String description, String lastModify) {
        certificateRepository.updateCertificate(id, title, issuedBy, issuedDate, description, lastModify);
    }
}
