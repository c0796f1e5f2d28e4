/*
 * Supplies the person-analysis library with this module's model classes. Each factory method
 * overrides an OSPModelFactory hook and returns a new instance of a local class that is a subtype
 * of the requested entity type. Objects built through this factory can therefore be cast to the
 * local type and used with its extra behaviour. Every call yields a fresh object, and no state is
 * kept between calls.
 */
package hik.business.os.HikcentralMobile.core;

import hik.business.os.HikcentralMobile.core.model.control.DetailImageLoadableEntity;
import hik.business.os.HikcentralMobile.core.model.control.FaceCaptureRecordItem;
import hik.business.os.HikcentralMobile.core.model.control.FaceFrequencyDetailItem;
import hik.business.os.HikcentralMobile.core.model.control.FaceFrequencyRecordItem;
import hik.business.os.HikcentralMobile.core.model.control.FaceMatchRecord;
import hik.business.os.HikcentralMobile.core.model.control.FaceModelTargetItem;
import hik.business.os.HikcentralMobile.core.model.control.PersonFile;
import hik.common.os.personanalysisbusiness.OSPModelFactory;
import hik.common.os.personanalysisbusiness.domian.OSPFaceCaptureRecordEntity;
import hik.common.os.personanalysisbusiness.domian.OSPFaceFrequencyRecordDetailEntity;
import hik.common.os.personanalysisbusiness.domian.OSPFaceFrequencyRecordEntity;
import hik.common.os.personanalysisbusiness.domian.OSPFaceMatchRecordEntity;
import hik.common.os.personanalysisbusiness.domian.OSPFaceModelTarget;
import hik.common.os.personanalysisbusiness.domian.OSPPersonFileDetailEntity;
import hik.common.os.personanalysisbusiness.domian.OSPPersonFileEntity;

/**
 * 人员分析业务模型工厂: 抓拍、频次、比对记录及人员档案对象为本模块的control类
 */
public class PersonBusinessDelegate extends OSPModelFactory {

    @Override
    public OSPFaceCaptureRecordEntity createFaceCaptureRecordEntity() {
        return new FaceCaptureRecordItem();
    }

    @Override
    public OSPFaceFrequencyRecordDetailEntity createFaceFrequencyRecordDetailEntity() {
        return new FaceFrequencyDetailItem();
    }

    @Override
    public OSPFaceFrequencyRecordEntity createFaceFrequencyRecordEntity() {
        return new FaceFrequencyRecordItem();
    }

    @Override
    public OSPFaceMatchRecordEntity createFaceMatchRecordEntity() {
        return new FaceMatchRecord();
    }

    @Override
    public OSPFaceModelTarget createFaceModelTarget() {
        return new FaceModelTargetItem();
    }

    @Override
    public OSPPersonFileDetailEntity createPersonFileDetailEntity() {
        // The person-file detail is built as DetailImageLoadableEntity so its face picture can be
        // read through ByteSource. It starts with image loading switched off.
        return new DetailImageLoadableEntity();
    }

    @Override
    public OSPPersonFileEntity createPersonFileEntity() {
        return new PersonFile();
    }
}
