package algoritmos;

import java.util.Random;

import rede.No;
import rede.Rede;

/**
 * Classe para realizar a normalização pela massa das classes
 */
public abstract class ClassMassNormalization extends ClassificadorTransdutivo {
    
    /**
     * vetor de CMN
     */
    private static double[] cmn;
    
    public ClassMassNormalization(){}
    
    /**
     * 
     * @param rede
     * @param interacoes
     * @param limiarConvergencia
     * @param freqSalvamento
     * @param target 
     */
    public ClassMassNormalization(Rede rede, int interacoes, double limiarConvergencia, int freqSalvamento, String target){
        super(rede, interacoes, limiarConvergencia, freqSalvamento, target);
    }
    
    /**
     * calcula o CMN somando os vetores F dos nós não rotulados
     * @return 
     *  CMN, ou null se não houver nó sem rótulo
     */
    private double[] getCMN(){
        cmn = rede.criarVetorClasse();
        boolean rodou = false;
        for(No no: rede.camadas.get(target).values()){
            // Only unlabeled nodes add to the mass.
            if(no.Y != null){
                continue;
            }
            rodou = true;
            double[] f = no.F;
            for(int i = 0; i < f.length; i++){
                cmn[i]+=f[i];
            }
        }
        if(rodou){
            return cmn;
        }else{
            return null;
        }
    }

    @Override
    public int argMaxClass(double[] f) {        
        // cmn is static, so it is computed once and shared by every instance; it is null again,
        // and recomputed next call, only when the target layer has no unlabeled node.
        if(ClassMassNormalization.cmn == null){
            ClassMassNormalization.cmn = this.getCMN();
        }
        
        int argMax = -1;
        double[] prob = this.probClasse(f);
        // Double.MIN_VALUE is the smallest positive double, so zero, negative or NaN scores never
        // win and leave argMax at -1.
        double maxValue = Double.MIN_VALUE;
        
        for(int i = 0; i < f.length; i++){
            // Weights each class by f over its mass, e.g. f={2,1}, cmn={4,0.5}: 2/3*2/4=1/3 versus
            // 1/3*1/0.5=2/3, so class 1 wins.
            double value = prob[i] * (f[i]/ClassMassNormalization.cmn[i]);
            if(value > maxValue){
                argMax = i;
                maxValue = value;
            }
        }
        // With no positive score, a class is drawn uniformly at random.
        if(argMax == -1){
            return (new Random()).nextInt(f.length);
        }else{
            return argMax;
        }
    }
    
    /**
     * normaliza f pela sua soma, obtendo a probabilidade de cada classe
     * @param f
     * @return 
     *  vetor de probabilidades, ou vetor de classe novo se a soma for zero
     */
    private double[] probClasse(double[] f){
        double s = 0;
        for(double v: f){
            s +=v;
        }
        double[] p;
        // Avoids dividing by a zero sum.
        if(s == 0){
            p = rede.criarVetorClasse();
        }else{
            p = new double[f.length];
            for(int i = 0; i < f.length; i++){
                p[i] = f[i]/s;
            }
        }
        return p;
    }
}
